/*
 * Base class for component style objects: the constructor copies twelve of its thirteen arguments
 * into public final fields, and trailingIcon, onClick, onLongClick and onDismiss are fixed at
 * null, so instances are read-only bundles of style values.
 */
package app.layout;

import styling.StyleBase;
import styling.StyleValue;

/**
 * Abstract, so only subclasses are built; because every field is final and assigned here, a
 * subclass cannot change any of them after super() returns.
 */
public abstract class ComponentStyle {

    public final StyleBase style;
    public final StyleValue titleText;
    public final StyleValue subtitleText;
    public final StyleValue leadingIcon;
    public final StyleValue trailingIcon;
    public final StyleValue labelStyle;
    public final StyleValue containerColor;
    public final StyleValue contentColor;
    public final StyleValue onClick;
    public final StyleValue onLongClick;
    public final StyleValue onDismiss;
    public final StyleValue enabled;
    public final StyleValue visible;
    public final StyleValue padding;
    public final StyleValue spacing;
    public final StyleValue tag;

    // The second argument is accepted but not stored.
    public ComponentStyle(
            StyleBase style,
            StyleValue unused,
            StyleValue titleText,
            StyleValue subtitleText,
            StyleValue leadingIcon,
            StyleValue labelStyle,
            StyleValue containerColor,
            StyleValue contentColor,
            StyleValue enabled,
            StyleValue visible,
            StyleValue padding,
            StyleValue spacing,
            StyleValue tag) {

        this.style = style;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.leadingIcon = leadingIcon;
        // trailingIcon has no matching parameter, so every instance carries null here; readers of
        // this field must handle null.
        this.trailingIcon = null;
        this.labelStyle = labelStyle;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        // The three event fields onClick, onLongClick and onDismiss are likewise always null,
        // since no argument reaches them.
        this.onClick = null;
        this.onLongClick = null;
        this.onDismiss = null;
        this.enabled = enabled;
        this.visible = visible;
        this.padding = padding;
        this.spacing = spacing;
        this.tag = tag;

    }

}
