/*
 * Steps through a pending set of checks; EdgeRouter.next calls it once per step.
 */
package app.diagram;

interface CandidateChecker {
    /** Runs the pending checks; true once everything is checked off. */
    boolean tryInsertEdges();
}
