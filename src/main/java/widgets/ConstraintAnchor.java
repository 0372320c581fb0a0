/*
 * Multipurpose holder whose int margin and Object owner are read according to a kind code fixed at
 * construction. As a widget anchor it prints its owning widget's name and anchor type; as a
 * growable list of longs it uses owner as the backing array and margin as the element count; as a
 * dialog builder it keeps a resolved theme and AlertParams and assembles an AlertDialog in
 * build(). Each method casts owner to the type its use expects, so calling one on an instance of
 * another kind fails with ClassCastException.
 */
package widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertController$RecycleListView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AlertParams;
import androidx.appcompat.app.CheckedItemAdapter;
import androidx.appcompat.app.ListItemClickListener;

import anchors.AnchorTypes;
import androidx.compose.animation.core.AnimationState;
import animation.EndReasons;
import kotlin.jvm.internal.Intrinsics;
import slots.Slot;

import java.util.Arrays;

/**
 *  Holder whose meaning depends on {@code kind}: a widget anchor, a growable list of longs
 *  or a dialog builder.
 */
public final class ConstraintAnchor {

    // Fields //////////////////////////////////////////////////////////////////
    // Data /////////////////////////
    public  int     margin;
    /**
     * Its real type follows the use: ConstraintWidget, AlertParams, Slot[], AnimationState or
     * long[].
     */
    public  Object  owner;

    /**
     * Decides how margin and owner are read: 0 means owner is a ConstraintWidget and margin an
     * anchor type code, 4 means owner is an AlertParams, 3 means a Slot array.
     */
    public final int kind;


    // Constructors /////////////////////////
    public ConstraintAnchor(int typeCode, int contentType, Object anchorOwner) {
        margin = typeCode;

        kind = contentType;
        owner = anchorOwner;
    }

    /**
     * Leaves owner null and margin 0; owner must be given a long[] before addIfAbsent can be used.
     */
    public ConstraintAnchor() {
        kind = 5;
    }


    // Methods /////////////////////////
    @Override
    public String toString() {
        // Kind 0 prints the owning widget and anchor type, e.g. "name:LEFT"; kind 6 reads margin
        // as an end-reason code and owner as an AnimationState.
        switch (kind)
        {
            case 0:
                ConstraintWidget box = (ConstraintWidget)owner;
                return box.debugName + ":" + AnchorTypes.nameOf(margin);
            case 6:
                return "AnimationResult(endReason=" + EndReasons.nameOf(margin) + ", endState=" + (AnimationState) owner + ")";
            default:
                return super.toString();
        }
    }

    /**
     * Linear scan over the first margin elements, so each call costs O(n) and an element already
     * present is ignored.
     */
    public void addIfAbsent(long e) {

        for (int i = 0; i < margin; ++i) {

            if (((long[])owner)[i] == e) return;
        }

        int size = margin;
        long[] array = (long[])owner;

        // Grows to the larger of size + 1 and double the length, so a full array of 4 becomes 8
        // and an empty array becomes 1.
        if (size >= array.length) {

            long[] copiedArrays = Arrays.copyOf(array, Math.max(size + 1, array.length * 2));
            Intrinsics.checkNotNullExpressionValue(copiedArrays, "copyOf(this, newSize)");

            owner = copiedArrays;
        }

        (array = (long[])owner)[size] = e;

        // Bumps the count so the new element falls inside the first margin slots.
        if (size >= margin) {
            ++size;
            margin = size;
        }
    }

    /**
     * Shifts later elements one slot left and shrinks the count; an index at or past margin does
     * nothing, and the old last slot keeps its stale value beyond the count.
     */
    public void removeAt(int index) {

        if (index < margin) {

            for (int i = index, size = margin - 1; i < size; ++i) {
                long[] array = (long[])owner;
                array[i] = array[i + 1];
            }
            margin -= 1;
        }
    }

    /**
     * Reads owner as an AlertParams, so this only works on instances made by the Context constructor.
     */
    public AlertDialog build() {

        // margin holds the theme id that the Context constructor resolved.
        AlertParams params = (AlertParams)owner;
        AlertDialog alert =
                new AlertDialog(params.context, margin);

        View view = params.customTitleView;

        AlertController controller = alert.alert;
        // A non-null custom title view replaces title and icon; those are then not applied.
        if (view != null) controller.customTitleView = view;
        else {
            CharSequence title = params.title;
            if (title != null) {
                controller.title = title;
                TextView tv = controller.titleView;
                if (tv != null) tv.setText(title);
            }
            Drawable icon = params.icon;
            if (icon != null) {
                controller.icon	= icon;
                controller.iconId	= 0;
                ImageView iv = controller.iconView;
                if (iv != null) { iv.setVisibility(View.VISIBLE); controller.iconView.setImageDrawable(icon); }
            }
        }

        if (params.adapter != null) {
            // The list view is inflated from the controller's layout, then receives its click
            // listener and choice mode before being handed to the controller.
            AlertController$RecycleListView listView = (AlertController$RecycleListView)params.inflater.inflate(controller.listLayout, null);
            // Single-choice dialogs use the controller's single-choice row layout; other dialogs
            // use the plain list item layout.
            int itemLayout = params.isSingleChoice ? controller.singleChoiceItemLayout : controller.listItemLayout;

            ListAdapter adapter = params.adapter;
            if (adapter == null)
                adapter = new CheckedItemAdapter(
                        params.context,
                        itemLayout, android.R.id.text1, null
                );
            controller.adapter = adapter;
            controller.checkedItem = params.checkedItem;
            if (params.onClickListener != null) {
                listView.setOnItemClickListener(new ListItemClickListener(params, controller));
            }
            if (params.isSingleChoice) {
                listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            }

            controller.listView = listView;
        }

        // The dialog is always cancelable, including by touching outside, and its cancel and
        // dismiss listeners are cleared; only the key listener comes from params.
        alert.setCancelable(true);
        alert.setCanceledOnTouchOutside(true);
        alert.setOnCancelListener(null );
        alert.setOnDismissListener(null);

        DialogInterface.OnKeyListener listener = params.onKeyListener;
        if (listener != null) alert.setOnKeyListener(listener);

        return alert;
    }


    // Constructors /////////////////////////
    public ConstraintAnchor(Context context) {
        // The theme is resolved twice for the wrapper; margin keeps the first result, which
        // build() passes to AlertDialog.
        int themeId = AlertDialog.resolveDialogTheme(context, 0);

        // Kind 4 marks this instance as a dialog builder, which build() relies on.
        kind = 4;

        owner = new AlertParams(
                new ContextThemeWrapper(
                        context,
                        AlertDialog.resolveDialogTheme(context, themeId)
                )
        );
        margin = themeId;
    }

    /**
     * Kind 3: margin holds the locale hash code and owner the Slot destination array.
     */
    public ConstraintAnchor(int localeHashcode, Slot[] dstArray) {
        kind = 3;
        margin = localeHashcode;
        owner = dstArray;
    }
}
