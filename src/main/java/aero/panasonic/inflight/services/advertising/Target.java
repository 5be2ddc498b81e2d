/*
 * Lists the ad target values and maps a JSON target name to one of them, defaulting to Blank.
 */
package aero.panasonic.inflight.services.advertising;

public enum Target {
    Blank,
    Parent,
    Self,
    Stop;

    static Target getByName(String name) { 
        // Strips underscores and lowercases first, so "_PARENT" gives Parent.
        switch(name.replace("_", "").toLowerCase()) {
            case "blank":
                return Blank;
            case "parent":
                return Parent;
            case "self":
                return Self;
            case "stop":
                return Stop;
        }

        return Blank;
    }
}
