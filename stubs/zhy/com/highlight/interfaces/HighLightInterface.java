// Stand-in for HighLight 1.8 (com.isanwenyu.highlight, package zhy.com.highlight): the callbacks a
// guide overlay calls, once its anchor is laid out and when its mask is clicked.
package zhy.com.highlight.interfaces;

public interface HighLightInterface {

    interface OnClickCallback {
        void onClick();
    }

    interface OnLayoutCallback {
        void onLayouted();
    }
}
