package standin.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the server stand-in (wallet): each user's wallet is the ledger of transactions kept in the Store
 * (Store.walletTransactions): a wallet's balance is what came to its address less what left it (with the fee),
 * and its history is those transactions, newest first, a page at a time. BOX comes into a wallet as a
 * reward from the server's reward pool (StandInServer.rewardBox) or as a transfer from another user's wallet,
 * which the sender's balance must cover with its fee. The routes replace OtherRoutes' empty ones.
 */
final class WalletRoutes {
    /** The address the server's rewards are paid from. */
    static final String REWARD_POOL = "wallet-rewards";

    private final StandInServer server;

    WalletRoutes(StandInServer server) {
        this.server = server;
    }

    /** The wallet address of a user (boxwallet/v2/address gives the same). */
    static String address(String uid) {
        return "wallet-" + uid;
    }

    /** The fee of a transfer: a hundredth of the amount, at least 0.01 (what the estimate quotes and the transfer takes). */
    static BigDecimal fee(BigDecimal amount) {
        return amount.movePointLeft(2).max(new BigDecimal("0.01")).stripTrailingZeros();
    }

    void register() {
        server.route("POST", "boxwallet/v2/transfer/fee/default", r -> {
            r.needUser();
            return AppRoutes.obj("token_symbol", r.q("token_symbol"), "fee", fee(BigDecimal.ZERO).toPlainString());
        });
        server.route("POST", "boxwallet/v2/transfer/fee/estimate", r -> {
            r.needUser();
            BigDecimal amount = amount(r.q("token_amount"));
            return AppRoutes.obj("token_symbol", r.q("token_symbol"), "fee", fee(amount == null ? BigDecimal.ZERO : amount).toPlainString());
        });
        // a transfer to another user's wallet: refused (code 1) when the balance does not cover the amount and its fee
        server.route("POST", "boxwallet/v2/transfer", r -> {
            String from = address(r.needUser().uid);
            Map<String, Object> body = r.json();
            String to = body.get("to_address") == null ? null : String.valueOf(body.get("to_address"));
            String symbol = body.get("token_symbol") == null ? "BOX" : String.valueOf(body.get("token_symbol"));
            BigDecimal amount = amount(body.get("token_amount") == null ? null : String.valueOf(body.get("token_amount")));
            if (amount == null || amount.signum() <= 0) {
                return new StandInServer.Code(3, "invalid amount", null);
            }
            if (to == null || to.equals(from) || !to.startsWith("wallet-") || !server.hasUser(to.substring("wallet-".length()))) {
                return new StandInServer.Code(2, "no wallet at this address", null);
            }
            BigDecimal fee = fee(amount);
            long now = System.currentTimeMillis();
            synchronized (server.store) {
                if (balance(from, symbol).compareTo(amount.add(fee)) < 0) {
                    return new StandInServer.Code(1, "insufficient balance", null);
                }
                String txid = server.store.newId("tx");
                server.store.walletTransactions.add(AppRoutes.obj("txid", txid, "from_address", from, "to_address", to,
                        "token_amount", amount.toPlainString(), "token_symbol", symbol, "fee", fee.toPlainString(), "state", "DONE",
                        "note", body.get("note") == null ? "" : String.valueOf(body.get("note")), "create_at", now, "update_at", now));
                return AppRoutes.obj("txid", txid);
            }
        });
        server.route("GET", "boxwallet/v2/balance", r -> {
            String address = address(r.needUser().uid);
            return AppRoutes.obj("list", List.of(AppRoutes.obj("token_symbol", "BOX", "balance", balance(address, "BOX").toPlainString())));
        });
        server.route("GET", "boxwallet/v2/transaction", r -> {
            String address = address(r.needUser().uid);
            String symbol = r.q("token_symbol");
            int size = r.qi("page_size", 20);
            List<Map<String, Object>> mine = new ArrayList<>();
            synchronized (server.store) {
                for (Map<String, Object> t : server.store.walletTransactions) {
                    boolean ours = address.equals(t.get("from_address")) || address.equals(t.get("to_address"));
                    if (ours && (symbol == null || symbol.equals(t.get("token_symbol")))) {
                        mine.add(0, t);
                    }
                }
            }
            return AppRoutes.obj("transactions", AppRoutes.page(mine, r.qi("page", 0) * size, size));
        });
    }

    /** A decimal amount as the app sends it, or null when it is none. */
    static BigDecimal amount(String text) {
        try {
            return text == null ? null : new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** What the ledger holds for an address in one token: received less sent and the fees of what it sent. */
    BigDecimal balance(String address, String symbol) {
        BigDecimal sum = BigDecimal.ZERO;
        synchronized (server.store) {
            for (Map<String, Object> t : server.store.walletTransactions) {
                if (!symbol.equals(t.get("token_symbol")) || !"DONE".equals(t.get("state"))) {
                    continue;
                }
                BigDecimal amount = new BigDecimal((String) t.get("token_amount"));
                if (address.equals(t.get("to_address"))) {
                    sum = sum.add(amount);
                }
                if (address.equals(t.get("from_address"))) {
                    sum = sum.subtract(amount).subtract(new BigDecimal((String) t.get("fee")));
                }
            }
        }
        return sum;
    }

    /** Pays a user BOX from the reward pool: one done transaction in the ledger; returns its txid. */
    static String reward(Store store, String uid, String amount, String note) {
        long now = System.currentTimeMillis();
        synchronized (store) {
            String txid = store.newId("tx");
            store.walletTransactions.add(AppRoutes.obj("txid", txid, "from_address", REWARD_POOL, "to_address", address(uid),
                    "token_amount", new BigDecimal(amount).toPlainString(), "token_symbol", "BOX", "fee", "0", "state", "DONE",
                    "note", note, "create_at", now, "update_at", now));
            return txid;
        }
    }
}
