// Stand-in for Matisse (not served by any registry): told when "original" is checked (the stand-in's system picker reports none).
package com.zhihu.matisse.listener;

public interface OnCheckedListener {

    void onCheck(boolean isChecked);
}
