package com.ch999.View;

/** Side of a bubble its arrow sticks out of. */
public enum ArrowDirection {
    LEFT, RIGHT, TOP, BOTTOM
}
