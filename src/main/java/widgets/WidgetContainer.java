package widgets;

/**
 * What holds a WidgetGroup.
 */
public class WidgetContainer {}
