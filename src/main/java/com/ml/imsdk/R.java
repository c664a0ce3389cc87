package com.ml.imsdk;

public final class R {
    private R() {
    }
}
