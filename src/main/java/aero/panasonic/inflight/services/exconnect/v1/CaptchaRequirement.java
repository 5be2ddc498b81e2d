/*
 * Turns a text value into a three-state captcha requirement.
 */
package aero.panasonic.inflight.services.exconnect.v1;

class CaptchaRequirement {
    public enum Requirement {
        YES,
        NO,
        NOT_FOUND;

        static Requirement getCapchaRequirementByName(String requirement) {
            // Matching is exact and case-sensitive, so "yes" or any other text gives NOT_FOUND,
            // while null makes the string switch throw.
            switch (requirement) {
                case "YES":
                    return YES;
                case "NO":
                    return NO;
                default:
                    return NOT_FOUND;
            }
        }
    }
}
