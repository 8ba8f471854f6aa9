package com.dratavik.mcbcashier.utils;

/**
 * Result callback that a dialog gives back to the screen that opened it.
 */
public interface ProcessT {

    /**
     * The dialog passes o through as it received it; AddJiaoZhangDialog passes its BaseResponse.
     */
    void success(Object o);

    void error();
}
