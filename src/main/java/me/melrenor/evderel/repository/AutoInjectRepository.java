/*
 * Registers the app's Retrofit service interfaces with a RepositoryStore. setRepository gathers
 * fifteen interface classes into one list and passes them in a single addRetrofitService call. The
 * store comes from the caller, and this class keeps no state of its own.
 */
package me.melrenor.evderel.repository;

import com.ixdabex.moneygovernor.service.HostService;
import com.ixdabex.moneygovernor.service.IAuthenService;
import com.ixdabex.moneygovernor.service.ILogin2Service;
import com.ixdabex.moneygovernor.service.ILoginService;
import com.ixdabex.moneygovernor.service.IMainService;
import com.ixdabex.moneygovernor.service.IMarketService;
import com.ixdabex.moneygovernor.service.IMsgService;
import com.ixdabex.moneygovernor.service.IMyService;
import com.ixdabex.moneygovernor.service.IPersonCenterService;
import com.ixdabex.moneygovernor.service.IProductDetailsService;
import com.ixdabex.moneygovernor.service.IProductListSerice;
import com.ixdabex.moneygovernor.service.ISearchService;
import com.ixdabex.moneygovernor.service.IStrategyService;
import com.ixdabex.moneygovernor.service.IThreePartyService;
import com.ixdabex.moneygovernor.welcome.service.IWelcomeService;

import java.util.ArrayList;
import java.util.List;

import me.melrenor.evderel.repository.impl.RepositoryStore;

public class AutoInjectRepository implements IRepositoryStoreHelper{
    /**
     * Implements the IRepositoryStoreHelper hook, and each call builds a fresh list.
     */
    @Override
    public void setRepository(RepositoryStore repository) {

        // Raw Class list in the order added, with no duplicate check here. A new service interface
        // reaches addRetrofitService only if it is added to this list.
        List<Class> services=new ArrayList<>();
        services.add(HostService.class);
        services.add(IProductDetailsService.class);
        services.add(IMainService.class);
        services.add(IStrategyService.class);
        services.add(IThreePartyService.class);
        services.add(ILoginService.class);
        services.add(ILogin2Service.class);
        services.add(IWelcomeService.class);
        services.add(IProductListSerice.class);
        services.add(IMyService.class);
        services.add(IAuthenService.class);
        services.add(IMarketService.class);
        services.add(IMsgService.class);
        services.add(ISearchService.class);
        services.add(IPersonCenterService.class);
        repository.addRetrofitService(services);//注册需要在初始化时加入Retrofit队列中的所有Retrofit API接口
    }
}
