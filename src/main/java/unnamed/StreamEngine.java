package unnamed;

/**
 * Marks a Cipher that can process a short last block, so BufferedCipher needs no padding.
 */
public interface StreamEngine {
}
