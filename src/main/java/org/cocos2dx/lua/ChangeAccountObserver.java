package org.cocos2dx.lua;

/**
 * Set when the SDK has switched the account; a switch runs the action that the activity gave.
 */
public class ChangeAccountObserver {
    private final Runnable onSwitched;

    public ChangeAccountObserver(Runnable onSwitched) {
        this.onSwitched = onSwitched;
    }

    public void setState(boolean switched) {
        if (switched) {
            onSwitched.run();
        }
    }
}
