package executors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SingleThreadExecutorProvider implements l3.a.b {
    public final ExecutorModule module;

    public SingleThreadExecutorProvider(ExecutorModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // Every get() builds a new executor whose thread lives until the caller shuts it down.
        ExecutorService service = Executors.newSingleThreadExecutor();
        d.l.a.a.a.i.b.c(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
