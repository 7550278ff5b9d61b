package standin.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the server stand-in (wallet): each user's wallet is the ledger of transactions kept in the Store
 * (Store.walletTransactions): a wallet's balance is what came to its address less what left it (with the fee),
 * and its history is those transactions, newest first, a page at a time. BOX comes into a wallet only as a
 * reward from the server's reward pool (StandInServer.rewardBox). The routes replace OtherRoutes' empty ones.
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

    void register() {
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
