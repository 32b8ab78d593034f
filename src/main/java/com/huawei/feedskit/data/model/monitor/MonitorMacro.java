/*
 * Pairs a list of monitor type strings with the macros to fill in for them, both read from JSON
 * through Gson and both possibly null. equals and hashCode compare by value so that two instances
 * with the same lists count as one entry, for example as a map key or in a set.
 */
package com.huawei.feedskit.data.model.monitor;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.Macro;

import java.util.List;
import java.util.Objects;

/**
 * DSP service data monitor macro info.
 *
 */
public class MonitorMacro {
    /**
     * monitorTypes: exposure or click monitor.
     */
    @SerializedName("monitorTypes")
    @Nullable
    private List<String> monitorTypes;

    /**
     * macros: exposure or click value need replace.
     */
    @SerializedName("macros")
    @Nullable
    private List<Macro> macros;

    /**
     * No-arg constructor for Gson; both lists stay null until set.
     */
    public MonitorMacro() {
        // Empty method.
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MonitorMacro that = (MonitorMacro) obj;
        // Objects.equals treats two null lists as equal and delegates otherwise to List.equals,
        // which compares element by element in order, so the same macros in a different order are
        // not equal.
        return Objects.equals(monitorTypes, that.monitorTypes) && Objects.equals(macros, that.macros);
    }

    @Nullable
    public List<Macro> getMacros() {
        return macros;
    }

    @Nullable
    public List<String> getMonitorTypes() {
        return monitorTypes;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal instances always give equal
        // hash codes.
        return Objects.hash(monitorTypes, macros);
    }

    public void setMacros(List<Macro> macros) {
        this.macros = macros;
    }

    public void setMonitorTypes(List<String> monitorTypes) {
        this.monitorTypes = monitorTypes;
    }
}
