/*
 * Keeps a dialog's title, message, view and three buttons in the args object from getArgs, turns
 * them into an AlertDialog when onCreate is called, and takes over the button clicks once the
 * dialog is shown. Each setter returns this so calls can be chained before showing. A null text is
 * stored as empty text, and build leaves any empty title, message or button text off the builder,
 * so a button only appears once it has non-empty text. Buttons are built with no listener; after
 * showDialog shows the dialog, bindButtons puts a listener on each one so that the action's result
 * decides whether the dialog closes.
 */
package com.huawei.hicloud.framework.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A dialog with a title, a message or a view, and up to three buttons. A button shows when it
 * has a text; its click action runs on click, and the dialog closes unless the action returns
 * false.
 */
public class SimpleDialog extends BaseDialog {
    public SimpleDialog setTitle(@Nullable CharSequence title) {
        // A null title is stored as empty text, which build skips in the same way as a title never
        // set.
        getArgs().setTitle(title == null ? "" : title);
        return this;
    }

    public SimpleDialog setMessage(@Nullable CharSequence message) {
        getArgs().setMessage(message == null ? "" : message);
        return this;
    }

    public SimpleDialog setView(@Nullable View view) {
        getArgs().setView(view);
        return this;
    }

    /**
     * Passing null or empty text hides the positive button, because build adds it only when the
     * text is non-empty.
     */
    public SimpleDialog setPositive(@Nullable CharSequence text) {
        getArgs().getPositiveArgs().setText(text == null ? "" : text);
        return this;
    }

    public SimpleDialog setNegative(@Nullable CharSequence text) {
        getArgs().getNegativeArgs().setText(text == null ? "" : text);
        return this;
    }

    public SimpleDialog setNeutral(@Nullable CharSequence text) {
        getArgs().getNeutralArgs().setText(text == null ? "" : text);
        return this;
    }

    /**
     * A color of 0 is read by bindButton as unset, so the button keeps the theme's text color.
     */
    public SimpleDialog setPositiveTextColor(int color) {
        getArgs().getPositiveArgs().setTextColor(color);
        return this;
    }

    public SimpleDialog setNegativeTextColor(int color) {
        getArgs().getNegativeArgs().setTextColor(color);
        return this;
    }

    public SimpleDialog setNeutralTextColor(int color) {
        getArgs().getNeutralArgs().setTextColor(color);
        return this;
    }

    /**
     * With no action the click just closes the dialog; an action that returns false keeps it open.
     */
    public SimpleDialog onPositiveClick(@Nullable OnAction action) {
        getArgs().getPositiveArgs().setOnClickAction(action);
        return this;
    }

    public SimpleDialog onNegativeClick(@Nullable OnAction action) {
        getArgs().getNegativeArgs().setOnClickAction(action);
        return this;
    }

    public SimpleDialog onNeutralClick(@Nullable OnAction action) {
        getArgs().getNeutralArgs().setOnClickAction(action);
        return this;
    }

    @Override
    AlertDialog onCreate(@NonNull Context context) {
        // Both onCreate variants feed the same build; this one uses the context's default dialog
        // theme.
        return build(new AlertDialog.Builder(context));
    }

    @Override
    AlertDialog onCreate(@NonNull Context context, int themeId) {
        return build(new AlertDialog.Builder(context, themeId));
    }

    private AlertDialog build(AlertDialog.Builder builder) {
        Args args = getArgs();
        if (!TextUtils.isEmpty(args.getTitle())) {
            builder.setTitle(args.getTitle());
        }
        if (!TextUtils.isEmpty(args.getMessage())) {
            builder.setMessage(args.getMessage());
        }
        View view = args.getView();
        if (view != null) {
            // A view can only have one parent, so it is detached from any earlier parent before
            // the builder adds it; adding it while still attached would throw
            // IllegalStateException.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            builder.setView(view);
        }
        // The click listeners are set after show (see showDialog), so that an action returning
        // false keeps the dialog open.
        if (!TextUtils.isEmpty(args.getPositiveArgs().getText())) {
            builder.setPositiveButton(args.getPositiveArgs().getText(), null);
        }
        if (!TextUtils.isEmpty(args.getNegativeArgs().getText())) {
            builder.setNegativeButton(args.getNegativeArgs().getText(), null);
        }
        if (!TextUtils.isEmpty(args.getNeutralArgs().getText())) {
            builder.setNeutralButton(args.getNeutralArgs().getText(), null);
        }
        return builder.create();
    }

    @Override
    void showDialog(@NonNull Context ctx, int themeResId) {
        // The superclass call must run first: AlertDialog buttons exist only after the dialog is
        // shown, so binding earlier would find no buttons.
        super.showDialog(ctx, themeResId);
        AlertDialog dialog = getDialog();
        // If the dialog was not created or is not showing, no listeners are set and each button
        // keeps the builder's null listener.
        if (dialog != null && dialog.isShowing()) {
            bindButtons(dialog);
        }
    }

    private void bindButtons(AlertDialog dialog) {
        Args args = getArgs();
        bindButton(dialog, DialogInterface.BUTTON_POSITIVE, args.getPositiveArgs());
        bindButton(dialog, DialogInterface.BUTTON_NEGATIVE, args.getNegativeArgs());
        bindButton(dialog, DialogInterface.BUTTON_NEUTRAL, args.getNeutralArgs());
    }

    private static void bindButton(AlertDialog dialog, int which, ButtonArgs buttonArgs) {
        Button button = dialog.getButton(which);
        // getButton returns null when the dialog has no such button, and that button is then
        // skipped.
        if (button == null) {
            return;
        }
        if (buttonArgs.getTextColor() != 0) {
            button.setTextColor(buttonArgs.getTextColor());
        }
        // This listener replaces the dialog's own click handling, so dismissing happens only here;
        // the action is read at click time, so an action set after show still applies.
        button.setOnClickListener(v -> {
            OnAction action = buttonArgs.getOnClickAction();
            if (action == null || action.call()) {
                dialog.dismiss();
            }
        });
    }
}
