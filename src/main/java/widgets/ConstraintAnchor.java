package widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;
import androidx.appcompat.app.b_2;
import androidx.appcompat.app.c_2;
import androidx.appcompat.app.e_2;
import androidx.appcompat.app.f_2;
import androidx.appcompat.app.g;

import anchors.AnchorTypes;
import androidx.compose.animation.core.AnimationState;
import animation.EndReasons;
import kotlin.jvm.internal.Intrinsics;
import slots.Slot;

import java.util.Arrays;

/**
 *  Holder whose meaning depends on {@code index}: a widget anchor, a growable list of longs
 *  or a dialog builder.
 */
public final class ConstraintAnchor {

    // Fields //////////////////////////////////////////////////////////////////
    // Data /////////////////////////
    public  int     margin;
    public  Object  owner;

    /**
     * Decides how margin and owner are read: 0 means owner is a ConstraintWidget and margin an
     * anchor type code, 4 means owner is a c_2, 3 means a Slot array.
     */
    public final int index;


    // Constructors /////////////////////////
    public ConstraintAnchor(int boxIndex, int contentType, Object anchorOwner) {
        margin = boxIndex;

        index = contentType;
        owner = anchorOwner;
    }

    public ConstraintAnchor() {
        // Owner stays null and margin 0, so owner must be set to a long[] before addIfAbsent runs.
        index = 5;
    }


    // Methods /////////////////////////
    @Override
    public String toString() {
        switch (index)
        {
            case 0:
                ConstraintWidget box = (ConstraintWidget)owner;
                // Needs owner to be a ConstraintWidget; a null debugName prints as "null".
                return box.debugName + ":" + AnchorTypes.nameOf(margin);
            case 6:
                return "AnimationResult(endReason=" + EndReasons.nameOf(margin) + ", endState=" + (AnimationState) owner + ")";
            default:
                return super.toString();
        }
    }

    /**
     * Linear scan over the first margin entries, so duplicates are dropped and each call costs
     * time proportional to the count.
     */
    public void addIfAbsent(long e) {

        for (int i = 0; i < margin; ++i) {

            if (((long[])owner)[i] == e) return;
        }

        int size = margin;
        long[] array = (long[])owner;

        if (size >= array.length) {

            // Doubles the length but grows by at least one, e.g. length 0 becomes 1 and length 4
            // becomes 8.
            long[] copiedArrays = Arrays.copyOf(array, Math.max(size + 1, array.length * 2));
            Intrinsics.checkNotNullExpressionValue(copiedArrays, "copyOf(this, newSize)");

            owner = copiedArrays;
        }

        (array = (long[])owner)[size] = e;

        if (size >= margin) {
            ++size;
            margin = size;
        }
    }

    /**
     * Shifts later entries left by one; an index at or past margin does nothing, and the old last
     * value stays beyond the count.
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
     * Reads owner as a c_2, so this only works on instances made by the Context constructor.
     */
    public g build() {

        c_2 params = (c_2)owner;
        g alert =
                new g(params.a, margin);

        View view = params.e;

        f_2 m = alert.m;
        // A non-null params.e replaces title and icon; those are then not applied.
        if (view != null) m.o = view;
        else {
            CharSequence title = params.d;
            if (title != null) {
                m.d = title;
                TextView tv = m.m;
                if (tv != null) tv.setText(title);
            }
            Drawable icon = params.c;
            if (icon != null) {
                m.k	= icon;
                m.j	= 0;
                ImageView iv = m.l;
                // Visibility 0 is View.VISIBLE.
                if (iv != null) { iv.setVisibility(0); m.l.setImageDrawable(icon); }
            }
        }

        if (params.g != null) {
            AlertController$RecycleListView v = (AlertController$RecycleListView)params.b.inflate(m.s, null);
            int itemLayout = params.i ? m.t : m.u;

            ListAdapter adapter = params.g;
            if (adapter == null)
                adapter = new e_2(
                        params.a,
                        itemLayout, android.R.id.text1, null
                );
            m.p = adapter;
            m.q = params.j;
            if (params.h != null) {
                v.setOnItemClickListener(new b_2(params, m));
            }
            if (params.i) {
                // Choice mode 1 is single choice in AbsListView.
                v.setChoiceMode(1);
            }

            m.e = v;
        }

        // Always cancelable with cancel and dismiss listeners cleared, whatever the params hold.
        alert.setCancelable(true);
        alert.setCanceledOnTouchOutside(true);
        alert.setOnCancelListener(null );
        alert.setOnDismissListener(null);

        DialogInterface.OnKeyListener listener = params.f;
        if (listener != null) alert.setOnKeyListener(listener);

        return alert;
    }


    // Constructors /////////////////////////
    public ConstraintAnchor(Context context) {
        // The theme is resolved twice for the wrapper; margin keeps the first result, which
        // build() passes to g.
        int themeId = g.j(context, 0);

        index = 4;

        owner = new c_2(
                new ContextThemeWrapper(
                        context,
                        g.j(context, themeId)
                )
        );
        margin = themeId;
    }

    /**
     * dstArray is held by reference, not copied.
     */
    public ConstraintAnchor(int localeHashcode, Slot[] dstArray) {
        index = 3;
        margin = localeHashcode;
        owner = dstArray;
    }
}
