/*
 * Pairs a list of monitor type names with the macros that apply to them, both filled by Gson from
 * JSON, and gives the pair value equality so that two instances holding equal lists compare and
 * hash alike.
 */
package com.huawei.feedskit.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class MonitorMacro {
    /**
     * Monitor type list
     */
    @SerializedName("monitorTypes")
    private List<String> monitorTypes;

    @SerializedName("macros")
    private List<Macro> macros;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Comparing exact classes rather than using instanceof means an instance of a subclass
        // never equals a MonitorMacro.
        if (obj == null || MonitorMacro.class != obj.getClass()) {
            return false;
        }

        MonitorMacro monitorMacro = (MonitorMacro) obj;
        // Objects.equals accepts null lists: two null lists match, and non-null lists match only
        // element by element in the same order.
        return Objects.equals(monitorTypes, monitorMacro.monitorTypes)
            && Objects.equals(macros, monitorMacro.macros);
    }

    public List<Macro> getMacros() {
        return macros;
    }

    public List<String> getMonitorTypes() {
        return monitorTypes;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal objects get equal hash codes.
        return Objects.hash(monitorTypes, macros);
    }

    public void setMacros(List<Macro> macros) {
        this.macros = macros;
    }

    public void setMonitorTypes(List<String> monitorTypes) {
        this.monitorTypes = monitorTypes;
    }
}
