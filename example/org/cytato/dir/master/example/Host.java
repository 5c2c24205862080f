/*
 * Runs one service operation from the command line. main starts the service context, hands the
 * operation name and its operands to deliver, and reports a CYTATOFault as a single stderr line.
 * The shutdown in the finally block runs whether deliver returns or throws. deliver sets the call
 * target, then builds each operation's parameters, using query and criterion for terms and
 * selection criteria, and prints what the Factory or Master port type returns. Exit codes: 2 when
 * no operation is given, 1 after a fault.
 */
package org.cytato.dir.master.example;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cytato.common.core.faults.CYTATOFault;
import org.cytato.common.core.state.GCUBEWSHome;
import org.cytato.common.core.types.VOID;
import org.cytato.dir.master.contexts.ServiceContext;
import org.cytato.dir.master.fusion.io.FusionParametersAdapter;
import org.cytato.dir.master.porttypes.Factory;
import org.cytato.dir.master.porttypes.Master;
import org.cytato.dir.master.queries.DefaultQueryAdapter;
import org.cytato.dir.master.queries.DefaultQueryTermAdapter;
import org.cytato.dir.master.queries.QueryTermAdapter;
import org.cytato.dir.master.selection.criteria.BestScoresAdapter;
import org.cytato.dir.master.selection.criteria.ResultDistributionAdapter;
import org.cytato.dir.master.selection.criteria.TopNAdapter;
import org.cytato.dir.master.selection.io.SelectionParametersAdapter;
import org.cytato.dir.master.stubs.FactoryParams;
import org.cytato.dir.master.stubs.ICollectionRank;
import org.cytato.dir.master.stubs.IExtendedCollectionRank;
import org.cytato.dir.master.stubs.IQueryTerm;
import org.cytato.dir.master.stubs.Plugin;
import org.cytato.dir.master.stubs.RSEntry;

/**
 * Example host: does the container's part. It initialises the service, delivers the one operation
 * given on the command line, prints its answer and shuts the service down. A fault's message goes
 * to stderr, with exit code 1.
 */
public class Host {

	public static void main(String[] args) throws Exception {
		// The usage check comes before initialisation, so a bare call exits without starting or
		// stopping the service.
		if (args.length == 0) {
			System.err.println("usage: createMaster [collectionID...] | getCollectionIDs <set> | addCollection <set> <collectionID>"
					+ " | select <set> topN|bestScores|resultDistribution <value> <term>[:weight]..."
					+ " | merge <set> <numberOfResults> <collectionID>=<locator>... [term[:weight]...]"
					+ " | deployPlugin <url> | deployPluginRS <locator>");
			System.exit(2);
		}
		// This sits outside the try, so if initialisation throws, the exception leaves main and
		// shutdown is not called.
		ServiceContext.getContext().initialise();
		boolean faulted = false;
		try {
			deliver(args[0], Arrays.copyOfRange(args, 1, args.length));
		} catch (CYTATOFault fault) {
			StringBuilder message = new StringBuilder(fault.getMessage());
			// Walks the cause chain, so a fault "Could not add collection" caused by "no set"
			// prints as "Could not add collection: no set".
			for (Throwable cause = fault.getCause(); cause != null; cause = cause.getCause())
				message.append(": ").append(cause.getMessage());
			System.err.println(message);
			faulted = true;
		} finally {
			ServiceContext.getContext().shutdown();
		}
		// Only a CYTATOFault turns into exit code 1, and only after shutdown; any other exception
		// propagates out of main.
		if (faulted) System.exit(1);
	}

	static void deliver(String operation, String[] args) throws Exception {
		Factory factory = new Factory();
		Master master = new Master();
		// Any operation with operands gets its first operand set as the call target, so Master
		// calls address the set named there; for createMaster, deployPlugin and deployPluginRS
		// that operand is a collection ID, URL or locator.
		if (args.length > 0) GCUBEWSHome.setCallTarget(args[0]);
		switch (operation) {
		case "createMaster":
			FactoryParams params = new FactoryParams();
			// Every operand becomes a collection ID; with none, the array is empty.
			params.setCollectionIDs(args);
			System.out.println(factory.createMaster(params).getAddress());
			break;
		case "getCollectionIDs":
			for (String id : master.getCollectionIDs(new VOID()).getArray()) System.out.println(id);
			break;
		case "addCollection":
			master.addCollection(args[1]);
			break;
		case "select":
			SelectionParametersAdapter selection = new SelectionParametersAdapter();
			// For "select s1 topN 5 apple:0.5 pear", args is [s1, topN, 5, apple:0.5, pear], so
			// the terms are [apple:0.5, pear].
			selection.setQuery(query(Arrays.copyOfRange(args, 3, args.length)));
			selection.setCriterion(criterion(args[1], args[2]));
			for (ICollectionRank rank : master.select(selection).getRanks())
				System.out.println(rank.getCollectionID() + " " + rank.getScore()
						+ (rank instanceof IExtendedCollectionRank ? " " + ((IExtendedCollectionRank) rank).getResultEstimate() : ""));
			break;
		case "merge":
			FusionParametersAdapter fusion = new FusionParametersAdapter();
			fusion.setNumberOfResults(Integer.parseInt(args[1]));
			List<RSEntry> entries = new ArrayList<RSEntry>();
			List<String> terms = new ArrayList<String>();
			// Operands after the set and the count are either result sets (with '=') or terms, in
			// any order.
			for (String arg : Arrays.copyOfRange(args, 2, args.length)) {
				if (!arg.contains("=")) {
					terms.add(arg);
					continue;
				}
				RSEntry entry = new RSEntry();
				// Splits at the first '=', so "a=/tmp/rs/a.xml" gives collection a and locator
				// /tmp/rs/a.xml, and a locator may itself contain '='.
				entry.setCollectionID(arg.substring(0, arg.indexOf('=')));
				entry.setResultSetEPR(arg.substring(arg.indexOf('=') + 1));
				entries.add(entry);
			}
			fusion.setRSEntries(entries.toArray(new RSEntry[0]));
			fusion.setQuery(query(terms.toArray(new String[0])));
			System.out.println(master.merge(fusion));
			break;
		case "deployPlugin":
			Plugin plugin = new Plugin();
			plugin.setUrl(args[0]);
			factory.deployPlugin(plugin);
			break;
		case "deployPluginRS":
			factory.deployPluginRS(args[0]);
			break;
		default:
			throw new IllegalArgumentException("unknown operation " + operation);
		}
	}

	/** A term with a weight is a default query term, a bare one a plain query term. */
	static DefaultQueryAdapter query(String[] terms) {
		List<IQueryTerm> queryTerms = new ArrayList<IQueryTerm>();
		for (String term : terms) {
			// With limit 2, "apple:0.5" gives name apple and weight 0.5, while "apple" gives a
			// plain term; "a:b:1" tries to parse "b:1" and throws NumberFormatException.
			String[] parts = term.split(":", 2);
			IQueryTerm queryTerm;
			if (parts.length == 2) {
				DefaultQueryTermAdapter weighted = new DefaultQueryTermAdapter();
				weighted.setWeight(Float.parseFloat(parts[1]));
				queryTerm = weighted;
			} else queryTerm = new QueryTermAdapter();
			queryTerm.setName(parts[0]);
			queryTerms.add(queryTerm);
		}
		DefaultQueryAdapter query = new DefaultQueryAdapter();
		query.setTerms(queryTerms.toArray(new IQueryTerm[0]));
		return query;
	}

	/**
	 * Returns Object because the three adapters are built from different value types: an int for
	 * topN and resultDistribution, a float for bestScores. A value that will not parse throws
	 * NumberFormatException.
	 */
	static Object criterion(String kind, String value) {
		switch (kind) {
		case "topN":
			TopNAdapter topN = new TopNAdapter();
			topN.setCutOff(Integer.parseInt(value));
			return topN;
		case "bestScores":
			BestScoresAdapter bestScores = new BestScoresAdapter();
			bestScores.setThreshold(Float.parseFloat(value));
			return bestScores;
		case "resultDistribution":
			ResultDistributionAdapter distribution = new ResultDistributionAdapter();
			distribution.setNumberOfResults(Integer.parseInt(value));
			return distribution;
		default:
			throw new IllegalArgumentException("unknown criterion " + kind);
		}
	}
}
