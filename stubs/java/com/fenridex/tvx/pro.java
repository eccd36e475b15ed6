package com.fenridex.tvx;

/**
 * Stand-in for the code protector's loader, which is outside code: the real one loaded a native
 * library and registered the native methods of the class that called it. The methods here are
 * Java, so there is nothing to load or register.
 */
public final class pro {

    public static void classesInit0(int index) {
    }

    public static void classes2Init0(int index) {
    }

    public static void classes3Init0(int index) {
    }

    public static void classes4Init0(int index) {
    }
}
