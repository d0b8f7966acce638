/*
 * Pairs a component class with the arguments that go with it when that component is created or
 * bound; both references are final.
 */
package app.screen;

public class ComponentConfig {
    
    private final Class componentClass;
    private final Object[] args;
    
    public ComponentConfig(Class componentClass, Object... args) {
        this.componentClass = componentClass;
        this.args = args;
    }
    
    public Object[] getArgs() {
        return args;
    }
    
    public Class getComponentClass() {
        return componentClass;
    }
}
