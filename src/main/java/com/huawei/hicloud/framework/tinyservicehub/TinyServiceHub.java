package com.huawei.hicloud.framework.tinyservicehub;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Stream;

/**
 * A small in-process service hub: publishers publish one service per interface, or several into a
 * group; clients find them by interface.
 */
public final class TinyServiceHub {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private static final Map<Class<?>, List<Object>> GROUPS = new ConcurrentHashMap<>();

    private static final Publisher PUBLISHER = new Publisher();

    private static final Client CLIENT = new Client();

    private TinyServiceHub() {
    }

    public static Publisher publisher() {
        return PUBLISHER;
    }

    public static Client client() {
        return CLIENT;
    }

    /**
     * Publishes and withdraws services.
     */
    public static final class Publisher {
        private Publisher() {
        }

        /**
         * Publishes the service under the interface, replacing an earlier one.
         */
        public <T> void publish(@NonNull Class<T> clazz, @NonNull T service) {
            SERVICES.put(clazz, service);
        }

        public <T> void withdraw(@NonNull Class<T> clazz) {
            SERVICES.remove(clazz);
        }

        /**
         * Adds the service to the group of the interface.
         */
        public <T> void publishGroup(@NonNull Class<T> clazz, @NonNull T service) {
            List<Object> group = GROUPS.computeIfAbsent(clazz, key -> new CopyOnWriteArrayList<>());
            if (!group.contains(service)) {
                group.add(service);
            }
        }

        public <T> void withdrawGroup(@NonNull Class<T> clazz, @NonNull T service) {
            List<Object> group = GROUPS.get(clazz);
            if (group != null) {
                group.remove(service);
            }
        }
    }

    /**
     * Finds published services.
     */
    public static final class Client {
        private Client() {
        }

        public <T> Optional<T> find(@NonNull Class<T> clazz) {
            return Optional.ofNullable(clazz.cast(SERVICES.get(clazz)));
        }

        public <T> Stream<T> findGroup(@NonNull Class<T> clazz) {
            List<Object> group = GROUPS.get(clazz);
            if (group == null) {
                return Stream.empty();
            }
            return group.stream().map(clazz::cast);
        }
    }
}
