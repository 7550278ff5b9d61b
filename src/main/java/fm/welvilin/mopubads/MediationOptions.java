package fm.welvilin.mopubads;

/**
 * Options of a Mediation; its constructor takes them and the callers pass none.
 */
public class MediationOptions
{
}
