/*
 * Shows a fixed-size, non-cancelable dialog that displays copyText and, when its copy button is
 * pressed, puts that text on the system clipboard before closing. copyText must be set before the
 * dialog is first shown, because onCreate reads it once into the text view. The context passed to
 * the constructor serves both the dip-to-pixel sizing and the clipboard lookup. Both clickable
 * views share one onClick, which tells them apart by id.
 */
package app.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenletia.ulookvideo.R;

public class CopyDialog extends Dialog implements View.OnClickListener {
	public Context context;
	public String copyText;
	public View contentView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView below, since a window feature can only be requested
		// before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		Window dialogWindow = getWindow();
		//去掉dialog的默认padding
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// 270 by 310 dip are turned into pixels with the screen density; on a density-2.0 display
		// that is 540 by 620 px.
		lp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 270, context.getResources().getDisplayMetrics());
		lp.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 310, context.getResources().getDisplayMetrics());
		contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_copy, null, false);
		dialogWindow.setAttributes(lp);

		super.onCreate(savedInstanceState);
		setContentView(contentView);

		View copyButton = contentView.findViewById(R.id.button_copy);
		TextView copyTextView = contentView.findViewById(R.id.text_copy);
		copyTextView.setText(copyText);
		copyButton.setOnClickListener(this);
		contentView.findViewById(R.id.text_close).setOnClickListener(this);
	}

	public void show() {
		super.show();
	}

	public CopyDialog(Context context) {
		super(context, R.style.MyMaterialDialog);
		this.context = context;

		// 设置Dialog不可取消
		setCancelable(false);
	}

	@Override
	public void onClick(View view) {
		// Any click other than the close text, that is the copy button, copies copyText under the
		// label "Label". Both paths then cancel the dialog.
		if(view.getId() != R.id.text_close) {
			// 获取系统剪贴板
			ClipboardManager clipBoard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			// 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
			ClipData clipData = ClipData.newPlainText("Label", copyText);
			// 把数据集设置（复制）到剪贴板
			clipBoard.setPrimaryClip(clipData);
		}
		cancel();
	}
}
