package com.huawei.qcardsupport.qcard;

/**
 * Entry to quick card resources. Cards come from the quick card service, which cannot be reached
 * here, so no card is ever available.
 */
public final class QCardManager {
    private static final QCardManager INSTANCE = new QCardManager();

    private final CardLoader cardLoader = new CardLoader();

    private QCardManager() {
    }

    public static QCardManager getInstance() {
        return INSTANCE;
    }

    public CardLoader getCardLoader() {
        return cardLoader;
    }

    /**
     * Knows which cards are present and fetches missing ones.
     */
    public static final class CardLoader {
        public boolean hasCard(String quickCard) {
            return false;
        }

        /**
         * Waits at most timeoutMillis for the card; false when it could not be fetched, as
         * always here.
         */
        public boolean download(String quickCard, long timeoutMillis) {
            return false;
        }
    }
}
