package com.garsatro;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
