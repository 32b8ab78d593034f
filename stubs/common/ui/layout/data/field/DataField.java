// Stand-in for the unserved quick-card UI SDK: plain stand-in for DataField.
package common.ui.layout.data.field;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface DataField {
    long value();
}
