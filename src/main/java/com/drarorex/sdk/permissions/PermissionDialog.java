/*
 * Builds a rounded, untitled permission dialog in code, with a title, a message and a single
 * button that opens this app's system settings page. Callers set the title, content and an
 * optional click listener before the dialog is first shown, because onCreate builds the views and
 * copies the stored strings into them once. The button first launches the settings screen and then
 * forwards the click to the listener. The dialog cannot be cancelled by touching outside or by the
 * back key.
 */
package com.drarorex.sdk.permissions;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 权限提示Dailog
 */
public class PermissionDialog extends Dialog {
    private Context context;
    private TextView titleTextView;
    private TextView contentTextView;
    private View.OnClickListener setPermissionListener;
    private String title;
    private String content;

    /**
     * Window setup happens here, before onCreate calls setContentView, because
     * requestWindowFeature is only accepted before content is added.
     */
    public PermissionDialog(Context context) {
        super(context);
        this.context = context;
        this.setCanceledOnTouchOutside(false);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //设置背景属性
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setCornerRadius(dp2px(5));
        drawable.setColor(Color.parseColor("#FFFFFF"));
        // The white 5 dp rounded drawable replaces the default window background, which gives the
        // dialog its rounded corners.
        this.getWindow().setBackgroundDrawable(drawable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are built on first creation, so a title or content set after the dialog is shown
        // does not reach the text views.
        init();
    }

    @SuppressLint("NewApi")
    private void init() {
        // Together with setCanceledOnTouchOutside(false), this makes the back key ignored too; the
        // button does not dismiss the dialog either.
        this.setCancelable(false);

        //ViewGroup
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(newLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int padding = dp2px(10);
        layout.setPadding(padding, padding, padding, padding);

        //title
        this.titleTextView = new TextView(context);
        // Sizes are in dp: 240 by 36 becomes pixels through dp2px.
        titleTextView.setLayoutParams(newLayoutParams(240, 36));
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setText(title);
        titleTextView.setTextColor(Color.parseColor("#303030"));
        titleTextView.setTextSize(16);
        titleTextView.getPaint().setFakeBoldText(true);
        layout.addView(titleTextView);

        //content
        this.contentTextView = new TextView(context);
        LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayoutParams.setMargins(0, padding, 0, 0);
        contentTextView.setLayoutParams(contentLayoutParams);
        contentTextView.setGravity(Gravity.CENTER);
        contentTextView.setText(content);
        contentTextView.setTextColor(Color.parseColor("#666666"));
        contentTextView.setTextSize(14);
        layout.addView(contentTextView);

        //bt
        Button permission = new Button(context);
        // MATCH_PARENT is negative, so it passes through dp2px unchanged; only the 35 dp
        // height is scaled.
        LinearLayout.LayoutParams permissionLayoutParams = newLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 35);
        permissionLayoutParams.setMargins(0, padding, 0, 0);
        permission.setLayoutParams(permissionLayoutParams);
        permission.setPadding(0, 0, 0, 0);
        permission.setText("设置");
        permission.setTextColor(Color.parseColor("#ffffff"));
        permission.setTextSize(16);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setCornerRadius(dp2px(5));
        drawable.setColor(Color.parseColor("#FF725A"));
        permission.setBackground(drawable);
        // Settings are opened before the listener runs, so the listener can act after the settings
        // screen has been launched.
        permission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartSettingActivity();
                if (setPermissionListener != null) {
                    setPermissionListener.onClick(v);
                }
            }
        });
        layout.addView(permission);

        setContentView(layout);
    }

    private LinearLayout.LayoutParams newLayoutParams(int width, int height) {
        return new LinearLayout.LayoutParams(dp2px(width), dp2px(height));
    }

    // dp 转 px，非正值（如 MATCH_PARENT / WRAP_CONTENT）原样返回
    private int dp2px(float dpValue) {
        // Positive values are scaled and rounded to the nearest pixel: 10 dp at density 2.0 gives
        // 20.5, truncated to 20; 5 dp at density 1.5 gives 8.0, so 8.
        if (dpValue > 0) {
            float density = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * density + 0.5f);
        } else {
            // Zero and layout constants such as MATCH_PARENT (-1) are cast back unchanged.
            return (int) dpValue;
        }
    }

    public void setPermissionListener(View.OnClickListener onClickListener) {
        setPermissionListener = onClickListener;
    }

    /**
     * An overload, not an override, of Dialog.setTitle(CharSequence): a String argument picks this
     * method, which only stores the text for init and leaves the hidden window title untouched.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 权限dialog,点击设置跳到应用设置界面
     */
    public void StartSettingActivity() {
        Intent setting = new Intent();
        setting.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        setting.addCategory("android.intent.category.DEFAULT");
        // The package URI makes the settings screen open on this app's details page.
        setting.setData(Uri.parse("package:" + context.getPackageName()));
        // NEW_TASK lets the stored context start the activity even when it is not an Activity, and
        // NO_HISTORY drops the settings screen once the user leaves it.
        setting.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        setting.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        setting.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(setting);
    }
}
