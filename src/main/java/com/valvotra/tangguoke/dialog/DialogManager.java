package com.valvotra.tangguoke.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows the app's dialogs and holds the one shown last, so that a screen can close it when it
 * stops.
 */
public class DialogManager {
    private static DialogManager dialogManager;
    private Dialog showJump;

    public static DialogManager getInstance() {
        if (dialogManager == null) {
            dialogManager = new DialogManager();
        }
        return dialogManager;
    }

    /**
     * A message with 确定, which runs hintDo, and 取消, which runs hintCancleDo; dissmis runs
     * whenever the dialog closes. With a null hintDo the message is plain information that only
     * 确定 closes.
     */
    public void showHint(String message, Context context, final HintDo hintDo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message);
        if (hintDo == null) {
            builder.setPositiveButton("确定", null);
        } else {
            setButtons(builder, "确定", hintDo);
        }
        show(builder);
    }

    /**
     * Offers to search the text found on the clipboard: 直接搜索 runs hintDo, 取消 runs
     * hintCancleDo.
     */
    public void showAutoShearch(String text, Context context, final HintDo hintDo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("是否搜索以下内容？")
                .setMessage(text);
        setButtons(builder, "直接搜索", hintDo);
        show(builder);
    }

    /**
     * The dialog shown last, or null when none has been shown.
     */
    public Dialog getShowJump() {
        return showJump;
    }

    private void setButtons(AlertDialog.Builder builder, String confirm, final HintDo hintDo) {
        builder.setPositiveButton(confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                hintDo.hintDo();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                hintDo.hintCancleDo();
            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hintDo.dissmis();
            }
        });
    }

    private void show(AlertDialog.Builder builder) {
        // A new dialog replaces one still shown, so hints never stack.
        if (showJump != null && showJump.isShowing()) {
            showJump.dismiss();
        }
        showJump = builder.show();
    }

    /**
     * What the buttons of a dialog do: hintDo for confirm, hintCancleDo for cancel, dissmis when
     * it closes by any way.
     */
    public interface HintDo {
        void hintDo();

        void hintCancleDo();

        void dissmis();
    }
}
