/*
 * Immutable value holding one permission's name, whether it was granted, and whether a rationale
 * should be shown; equals, hashCode and toString all cover these three fields.
 */
package app.permission;

/**
 * A class that represents the grant response of a permission
 */
public class Permission {

    /**
     * Name of the permission
     */
    public final String name;

    /**
     * Indicates if the permission has been granted
     */
    public final boolean granted;

    /**
     * Whether a rationale should be shown to the user before asking for this permission again.
     */
    public final boolean shouldShowRationale;

    public Permission(String name, boolean granted, boolean shouldShowRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRationale = shouldShowRationale;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }

        // Requires an exact class match, so an instance of a subclass never equals a Permission.
        if (o == null || Permission.class != o.getClass()) {
            return false;
        }

        Permission that = (Permission) o;

        if (granted != that.granted) {
            return false;
        }

        if (shouldShowRationale != that.shouldShowRationale) {
            return false;
        }

        // A null name throws NullPointerException here and in hashCode.
        return name.equals(that.name);
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        // For example, granted true and shouldShowRationale false give (h*31+1)*31, where h is the
        // name's hash.
        result = 31 * result + (granted ? 1 : 0);
        result = 31 * result + (shouldShowRationale ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Permission{")
                .append("name='")
                .append(name)
                .append('\'')
                .append(", granted=")
                .append(granted)
                .append(", shouldShowRequestPermissionRationale=")
                .append(shouldShowRationale)
                .append('}');
        return builder.toString();
    }
}
