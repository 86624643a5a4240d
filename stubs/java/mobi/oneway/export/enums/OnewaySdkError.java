/* Stand-in for the Oneway ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package mobi.oneway.export.enums;

public enum OnewaySdkError {
    NO_FILL
}
