/*
 * Builds a popup from one inflated layout that is set as an AlertDialog's custom view, and the
 * Type given to the constructor decides which content layout, if any, goes into the content frame.
 * Setters look up views in that root and change their text or hint, or store click listeners in
 * fields. show() wires both button views just before displaying, so each click runs the stored
 * listener, if any, and then dismisses. Listeners set after show() are still used, because the
 * click handlers read the fields when clicked.
 */
package com.cysato.zhiyu.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysato.zhiyu.R;

/**
 * 基于 AlertDialog 的自定义样式对话框
 */
public class MaterialDialog {


    private AlertDialog.Builder mBuilder;
    private Context mContext;
    /**
     * 对话框的根布局实例
     */
    private View mRootView;
    /**
     * 左右按钮布局
     */
    private TextView mTvLeftButton;
    private TextView mTvRightButton;
    private View mButtonContainer;

    private OnClickListener mLeftButtonListener;
    private OnClickListener mRightButtonListener;
    /**
     * 支持多样式的弹出框
     */
    private Dialog mDialog;

    public MaterialDialog(Context context, Type type) {
        mContext = context;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Inflated without a parent so the builder can attach it as the dialog view; every later
        // findViewById searches this tree.
        mRootView = View.inflate(mContext, R.layout.dialog_material, null);
        mButtonContainer = mRootView.findViewById(R.id.button_container);
        mTvRightButton = mRootView.findViewById(R.id.tv_button_right);
        mTvLeftButton = mRootView.findViewById(R.id.tv_button_left);
        //布局显示，根据Type传递的id来作为不同的布局展示
        if (type != Type.ONLY_TITLE) {
            FrameLayout contentContainer = mRootView.findViewById(R.id.content_container);
            contentContainer.setVisibility(View.VISIBLE);
            // Passing the frame as root attaches the inflated content inside it.
            View.inflate(mContext, type.getContentLayoutId(), contentContainer);
        }
        builder.setView(mRootView);
        // The dialog is created once here, so later setters change views that already belong to
        // it.
        mDialog = builder.create();
    }

    //设置对话框显示的标题
    public void setTitle(String title) {
        TextView tvTitle = mRootView.findViewById(R.id.tv_title);
       tvTitle.setText(title);
    }
    //设置对话框显示的内容
    public void setMessage(String message) {
        TextView tvMessage = mRootView.findViewById(R.id.tv_message);
        tvMessage.setText(message);
    }

    //设置对话框右按钮点击事件
    public void setPositiveButton(OnClickListener onClickListener) {
        mRightButtonListener = onClickListener;
        // The button row is made visible only in this setter.
        mButtonContainer.setVisibility(View.VISIBLE);
    }

    //设置对话框右按钮的文字
    public void setPositiveButtonText(String text) {
        mTvRightButton.setText(text);
    }


    //设置对话框左按钮点击事件
    public void setNegativeButton(OnClickListener onClickListener) {
        mLeftButtonListener = onClickListener;
    }

    //设置对话框左按钮的文字
    @SuppressWarnings("unused")
    public void setNegativeButtonText(String text) {
        mTvLeftButton.setText(text);
    }

    //设置输入框的提示信息
    public void setEditTextHint(String hint) {
        // Looked up on each call rather than cached; the field exists only if the inflated content
        // layout contains et_input.
        EditText editText = mRootView.findViewById(R.id.et_input);
        editText.setHint(hint);
    }

    public String getInput() {
        EditText editText = mRootView.findViewById(R.id.et_input);
        // Returns the current text at call time, an empty string if nothing was typed.
        return editText.getText().toString();
    }

    //显示对话框
    public void show() {

        // With no listener set, a click simply closes the dialog.
        mTvRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRightButtonListener != null) {
                    mRightButtonListener.onClick();
                }
                mDialog.dismiss();
            }
        });

        mTvLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLeftButtonListener != null) {
                    mLeftButtonListener.onClick();
                }
                mDialog.dismiss();
            }
        });

        mDialog.show();

    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * 自定义点击事件接口
     */
    public interface OnClickListener {
        void onClick();
    }

    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }



    /**
     * Enum类，根据不同的布局展示相关布局，从而多样式弹出框
     */
    public enum Type {

        NORMAL(R.layout.dialog_material_content_text),
        ONLY_TITLE(0),
        EDIT_INPUT(R.layout.dialog_material_content_edit);

        private int mContentLayoutId;

        /**
         * Holds the content layout id for each constant, with 0 meaning no content.
         */
        Type( int contentLayoutId) {
            mContentLayoutId = contentLayoutId;
        }

        public int getContentLayoutId() {
            return mContentLayoutId;
        }
    }
}
