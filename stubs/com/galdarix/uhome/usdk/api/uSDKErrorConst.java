/*
 * Stand-in for the device SDK (the appliances themselves): result codes of SDK calls.
 */
package com.galdarix.uhome.usdk.api;

public enum uSDKErrorConst {
    RET_USDK_OK(0),
    RET_USDK_NOT_START_ERR(-1),
    RET_USDK_TIMEOUT_ERR(-2),
    RET_USDK_OTHER(-3);

    private final int value;

    uSDKErrorConst(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
