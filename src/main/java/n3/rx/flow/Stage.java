/*
 * Base for pipeline stages; ForwardMapper uses the pipeline field to run forwarded events.
 */
package n3.rx.flow;

public abstract class Stage<S extends EventTransformer> {

    public Pipeline pipeline;
}
