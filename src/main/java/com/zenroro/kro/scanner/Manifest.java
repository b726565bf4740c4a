package com.zenroro.kro.scanner;

/**
 * Holds the C2D_MESSAGE permission name as a string constant.
 */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.wellanex.reader.otgreader.permission.C2D_MESSAGE";
    }
}
