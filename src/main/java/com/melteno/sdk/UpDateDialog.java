package com.melteno.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huoyu.hexamerge.vivo.R;

/**
 * Shared dialog for the upgrade prompt. getInstance keeps one instance, built again when a call
 * passes another context than the one it was built from.
 */
public class UpDateDialog extends Dialog implements View.OnClickListener {
    public View mDialogView;
    private TextView tvVersion;
    private static UpDateDialog mInstance;
    /**
     * 对话框每个按钮的回调接口，我们需要设置OnItemClickListener回调，
     * mOnItemClickListener回调获取按钮对应的字符串
     */
    public OnItemClickListener mOnItemClickListener;

    public static synchronized UpDateDialog getInstance(Context context) {
        if (mInstance == null || ((ContextWrapper) mInstance.getContext()).getBaseContext() != context) {
            mInstance = new UpDateDialog(context);
        }
        return mInstance;
    }

    /**
     * 设置对话框点击事件监听
     *
     * @param onItemClickListener onItemClickListener
     * @return 当前对话框
     */
    public UpDateDialog setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * 构造方法
     *
     * @param context 调用对话框的上下文
     */
    public UpDateDialog(@NonNull Context context) {
        this(context, 0);
    }

    public UpDateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId == 0 ? R.style.alert_dialog : themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog);
        // onCreate runs on the first show() or create(), so mDialogView and tvVersion stay null
        // until then.
        // The lookups below search the inflated update_dialog layout inside the content frame.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        setCancelable(true);
        setCanceledOnTouchOutside(true);


        //获取window
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        // A dim amount of 0 leaves the screen behind undimmed. With both backgrounds transparent,
        // only the layout itself is drawn.
        getWindow().setDimAmount(0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Full width, content height, pinned to the bottom centre of the screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(lp);


        //初始化按钮点击事件
        mDialogView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        mDialogView.findViewById(R.id.tv_commit).setOnClickListener(this);
        tvVersion = mDialogView.findViewById(R.id.tv_update_version);
        // This replaces the listener set on tv_cancel above. Cancel therefore only dismisses and
        // never reaches mOnItemClickListener; only tv_commit does.
        mDialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpDateDialog.this.dismiss();
            }
        });
    }


    public void setVersion(String version) {
        try{
            // Posted to the main thread, 200 ms later. create() runs onCreate if show() has not,
            // so tvVersion exists when the text is set.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    create();
                    tvVersion.setText("版本   "+version);
                }
            },200);
        }catch (Exception e){}

    }


    @Override
    protected void onStart() {

    }

    /**
     * The back key and outside touches close a Dialog through cancel(). With this empty override
     * they leave it open, so only dismiss() closes it.
     */
    @Override
    public void cancel() {
        // 不调用父类的cancel()，对话框只能通过dismiss()关闭
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // Every view wired to this listener must be a TextView. The callback receives its
            // label text.
            mOnItemClickListener.onClick(((TextView) v).getText().toString());
        }
    }

    public interface OnItemClickListener {
        /**
         * 对话框children按钮点击事件回调方法
         *
         * @param item 按钮上面的字符串
         */
        void onClick(String item);
    }

}
