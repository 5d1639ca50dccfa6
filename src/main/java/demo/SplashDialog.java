package demo;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lizi.MergeAnimals3D.mi.R;

/**
 * The loading screen: a full-screen dialog over the activity from showSplash until dismissSplash,
 * with one line of text, the current tip and the percent. The tips take turns as the percent
 * grows, one at a time.
 */
public class SplashDialog extends Dialog {
	private final View mRoot;
	private final TextView mText;
	private String[] mTips = new String[0];
	private int mPercent = 0;

	public SplashDialog(Context context) {
		super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
		setContentView(R.layout.splash_dialog);
		setCancelable(false);
		mRoot = findViewById(R.id.splash_root);
		mText = findViewById(R.id.splash_text);
		update();
	}

	public void showSplash() {
		show();
	}

	public void dismissSplash() {
		dismiss();
	}

	public void setBackgroundColor(int color) {
		mRoot.setBackgroundColor(color);
	}

	public void setFontColor(int color) {
		mText.setTextColor(color);
	}

	public void setTips(String[] tips) {
		mTips = tips;
		update();
	}

	public void setPercent(int percent) {
		mPercent = percent;
		update();
	}

	public void showTextInfo(boolean show) {
		mText.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	private void update() {
		String tip = mTips.length == 0 ? "" : mTips[Math.min(mTips.length - 1, mPercent * mTips.length / 100)] + " ";
		mText.setText(tip + mPercent + "%");
	}
}
