package com.ralvara.lr.resources;

public final class R {
    private R() {
    }

    public static final class xml {
        private xml() {
        }

        public static final int network_config = 2131820547;
    }
}
