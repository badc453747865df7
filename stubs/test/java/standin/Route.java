package standin;

/**
 * Part of the stand-in for the app's server (the real one can't be had), used by tests and the
 * start command: one endpoint, answering a request in the shape the app parses.
 */
interface Route {
    Reply handle(Request request) throws Exception;
}
