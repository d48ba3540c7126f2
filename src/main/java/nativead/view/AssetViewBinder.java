package nativead.view;

import android.view.View;

/**
 * 用于处理广告元素对应的控件的配置工作，根据ImageView、TextView展示所需的数据不同，各自定义各自的viewBinder
 */
public interface AssetViewBinder<T> {

    /**
     * 展示元素控件内容的具体实现
     */
    void setValue(T value);

    /**
     * 获取广告元素对应的控件
     */
    View getView();
}
