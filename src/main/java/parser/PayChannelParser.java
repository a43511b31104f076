package parser;

/** The same reading of reply 208's pay ways, under the name the log-in presenter uses. */
public class PayChannelParser extends ChannelListParser {
}
