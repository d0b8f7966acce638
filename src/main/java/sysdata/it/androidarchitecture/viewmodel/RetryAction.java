/*
 * Process-wide holder for the view model, action name and arguments of the action to retry.
 * prepare overwrites all three on the shared instance. reset drops the instance, so the next
 * getInstance creates an empty one with null fields.
 */
package sysdata.it.androidarchitecture.viewmodel;

/**
 * Contatta la action precedente per tentare un nuovo caricamento.
 * ------------------------------------------------------------------------
 * Il pattern selezionato è un singleton, quindi non può essere usato in multithreading
 */
public class RetryAction {

    private static RetryAction instance = null;

    private String actionName;

    private BaseArchitectureViewModel model;

    private Object[] args;

    private RetryAction() {}

    public static void reset() {
        instance = null;
    }

    public static RetryAction getInstance() {
        // Created lazily on first access or after reset.
        if (instance == null) {
            instance = new RetryAction();
        }

        return instance;
    }

    /**
     * Each call replaces the previous target entirely. The args array reference is stored as
     * given, not copied.
     */
    public static void prepare(BaseArchitectureViewModel model, String actionName, Object[] args) {
        getInstance().setModel(model);
        getInstance().setActionName(actionName);
        getInstance().setArgs(args);
    }

    public String getActionName() {
        return actionName;
    }

    public Object[] getArgs() {
        return args;
    }

    public BaseArchitectureViewModel getModel() {
        return model;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setArgs(Object[] args) {
        this.args = args;
    }

    public void setModel(BaseArchitectureViewModel model) {
        this.model = model;
    }
}
