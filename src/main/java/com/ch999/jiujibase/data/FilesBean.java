package com.ch999.jiujibase.data;

public class FilesBean {
}
