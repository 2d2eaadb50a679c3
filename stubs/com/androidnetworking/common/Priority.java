package com.androidnetworking.common;

/**
 * Stand-in for Fast Android Networking's Priority. The stand-in runs every download at once, so
 * the priority is only carried along.
 */
public enum Priority {
    /**
     * The library also has LOW, HIGH and IMMEDIATE.
     */
    MEDIUM
}
