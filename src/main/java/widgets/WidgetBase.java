package widgets;

/**
 *  Base widget
 */
public abstract class WidgetBase extends BaseWidget {

    /**
     * Public mutable state; defaults are 0 and false until assigned.
     */
    public int priority;
    public boolean enabled;
}
