/*
 * Maps each ASCII lowercase letter to its uppercase counterpart for display in an input field,
 * through the framework's replacement mechanism.
 */
package com.valbelor.app.exchange.transform;

import android.text.method.ReplacementTransformationMethod;

/**
 * 兑换码输入框：小写字母显示为大写（只改变显示，不改变输入的文字）
 */
public class CodeTransformationMethod extends ReplacementTransformationMethod {

    /**
     * Paired by index with UPPER, so LOWER[i] is shown as UPPER[i]; both arrays must keep length
     * 26 and the same order. Characters outside a–z are shown unchanged.
     */
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
