package shared;

public enum ScrollIntent {
    AUTO_SCROLL
}
