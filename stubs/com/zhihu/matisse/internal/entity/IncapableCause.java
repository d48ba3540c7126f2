// Stand-in for Matisse (not served by any registry): why a filter rejects an item, and how it is shown.
package com.zhihu.matisse.internal.entity;

public class IncapableCause {

    public static final int DIALOG = 1;

    private final int form;
    private final String message;

    public IncapableCause(int form, String message) {
        this.form = form;
        this.message = message;
    }
}
