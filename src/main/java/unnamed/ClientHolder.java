/*
 * Holds one Client reference, fixed at construction, for passing around.
 */
package unnamed;

public final class ClientHolder {
    public final Client client;

    public ClientHolder(Client client) {
        this.client = client;
    }
}
