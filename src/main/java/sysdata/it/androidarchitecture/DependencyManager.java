/*
 * Service locator. Module configurations are registered first; configureAll then lets each one add
 * providers to one shared loader under a tag. getService looks up a provider by tag and name,
 * builds an object and returns it only if it has the requested type. Each tag keeps a priority
 * queue of provider wrappers, and resolution sorts them and takes the first one whose name
 * matches. If register and configureAll have not run before a lookup, no provider exists for the
 * tag and the lookup yields null.
 */
package sysdata.it.androidarchitecture;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.concurrent.ConcurrentHashMap;

public final class DependencyManager {

    /**
     * The only loader, shared by all static methods, so every configuration writes into the same
     * provider map that lookups read.
     */
    private final static ConfigurationDependencyLoader loader = new ConfigurationDependencyLoader();

    /**
     * Only stores the configuration; its providers are added when configureAll runs.
     */
    public static void register(BaseModuleConfiguration baseModuleConfiguration){
        loader.addConfiguration(baseModuleConfiguration);
    }

    public static void configureAll(){
        loader.configureAll();
    }

    /**
     * Returns null when no provider matches the tag and name, or when the built object is not
     * clazz or a subtype; for example, asking for String when the provider builds an Integer gives
     * null. The cast follows the isAssignableFrom check.
     */
    public static <T> T getService(Class<T> clazz, String key, Bundle args, String providerName, Context context) {
        Object service = loader.resolve(key, args, providerName, context);
        if (service == null) {
            return null;
        }
        if (clazz.isAssignableFrom(service.getClass())) {
            return (T) service;
        }
        else {
            return null;
        }
    }

    public static final class ConfigurationDependencyLoader {
        /**
         * Created on the first addConfiguration; if it stays null, configureAll does nothing.
         */
        private List<BaseModuleConfiguration> configurations;
        /**
         * A ConcurrentHashMap rejects null keys, so a null tag in get or put throws
         * NullPointerException.
         */
        private Map<String, PriorityQueue<ComparableClassProviderWrapper>> providers;

        public ConfigurationDependencyLoader() {
            providers = new ConcurrentHashMap<>();
        }

        public void addConfiguration(BaseModuleConfiguration configuration) {
            if (configurations == null) {
                configurations = new ArrayList<>();
            }
            configurations.add(configuration);
        }

        public void configureAll(){
            if(configurations !=null){
                // Runs in registration order; size() is read on each pass, so a configuration
                // registered during configure also runs in this loop.
                for (int i = 0; i < configurations.size(); i++) {
                    configurations.get(i).configure(this);
                }
            }
        }

        public Object resolve(String tag, Bundle args, String name, Context context){
            // An empty provider name falls back to the "default" provider
            String nameToResolve = TextUtils.isEmpty(name) ? "default" : name;
            if(providers!=null){
                PriorityQueue<ComparableClassProviderWrapper> wrappers = providers.get(tag);
                if(wrappers!=null && wrappers.size()>0){
                    // A PriorityQueue iterates in no set order: walk a sorted copy, so the lowest
                    // priority value of the name wins
                    List<ComparableClassProviderWrapper> ordered = new ArrayList<>(wrappers);
                    Collections.sort(ordered);
                    for (ComparableClassProviderWrapper wrapper : ordered) {
                        // Example: wrappers (5,"default"), (1,"mock") and (2,"default") with a
                        // null name sort to 1, 2, 5; "mock" is skipped and the priority-2
                        // "default" provider builds the object.
                        if(ComparableClassProviderWrapper.getName(wrapper).equals(nameToResolve)){
                            // createInstance runs on every resolve; any reuse of an instance is up
                            // to the provider.
                            return ComparableClassProviderWrapper.getProvider(wrapper).createInstance(args, context);
                        }
                    }
                }
            }
            return null;
        }

        /**
         * Re-adding a provider equal to one already under the tag replaces its wrapper, which
         * updates its priority and name instead of storing it twice.
         */
        public void addProvider(String tag, BaseClassProvider provider, int priority, String name) {
            PriorityQueue<ComparableClassProviderWrapper> priorityQueue = providers.get(tag);
            if (priorityQueue == null) {
                priorityQueue = new PriorityQueue<>();
            }
            // Works on the queue stored in the map, which is this same queue object when the tag
            // exists; for a new tag there is nothing to remove.
            if (hasProvider(tag, provider)) {
                removeProvider(tag, provider);
            }
            ComparableClassProviderWrapper wrapper = new ComparableClassProviderWrapper(provider, priority, name);
            priorityQueue.add(wrapper);
            // Needed to store a newly created queue; for an existing tag it stores the same queue
            // again.
            providers.put(tag, priorityQueue);
        }

        public void removeProvider(String tag, BaseClassProvider provider) {
            if(providers!=null){
                PriorityQueue<ComparableClassProviderWrapper> priorityQueue = providers.get(tag);
                if(priorityQueue!=null && priorityQueue.size()>0){
                    // The queue holds wrappers, so match on the wrapped provider
                    for (Iterator<ComparableClassProviderWrapper> iterator = priorityQueue.iterator(); iterator.hasNext();) {
                        BaseClassProvider current = ComparableClassProviderWrapper.getProvider(iterator.next());
                        // A null provider never matches, so nothing is removed; every wrapper
                        // holding an equal provider is removed.
                        if (provider != null && provider.equals(current)) {
                            iterator.remove();
                        }
                    }
                }
            }
        }

        private boolean hasProvider(String tag, BaseClassProvider provider) {
            PriorityQueue<ComparableClassProviderWrapper> priorityQueue = providers.get(tag);
            if (priorityQueue == null) {
                // A missing tag counts as empty, so the result is false; this new queue is
                // discarded.
                priorityQueue = new PriorityQueue<>();
            }
            for (ComparableClassProviderWrapper wrapper : priorityQueue) {
                if (ComparableClassProviderWrapper.getProvider(wrapper).equals(provider)) {
                    return true;
                }
            }
            return false;
        }
    }

    private final static class ComparableClassProviderWrapper implements Comparable<ComparableClassProviderWrapper> {
        private BaseClassProvider provider;
        private String name;
        /**
         * A lower value sorts first and so wins in resolve.
         */
        int priority;

        public ComparableClassProviderWrapper(BaseClassProvider provider, int priority, String name) {
            this.provider = provider;
            this.priority = priority;
            this.name = name;
        }

        static String getName(ComparableClassProviderWrapper wrapper){
            return wrapper.name;
        }

        static BaseClassProvider getProvider(ComparableClassProviderWrapper wrapper){
            return wrapper.provider;
        }

        @Override
        public int compareTo(ComparableClassProviderWrapper o2) {
            // A null argument compares as equal. Integer.compare avoids the overflow that
            // subtraction would give for values such as Integer.MIN_VALUE and 1.
            if (o2 == null) return 0;
            return Integer.compare(priority,o2.priority);
        }
    }
}
