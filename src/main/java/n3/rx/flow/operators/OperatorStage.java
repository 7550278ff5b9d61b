/*
 * Concrete Stage type; StageFunction casts every stage to it.
 */
package n3.rx.flow.operators;

import n3.rx.flow.Stage;

public class OperatorStage extends Stage {
}
