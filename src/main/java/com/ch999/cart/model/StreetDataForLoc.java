package com.ch999.cart.model;

public class StreetDataForLoc {
}
